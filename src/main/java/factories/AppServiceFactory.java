/*
 * Firebase component factory shared through INSTANCE; each create call looks up h_2 in the
 * container and returns a new wf.b_2.
 */
package factories;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import vf.h_2;

public final class AppServiceFactory implements ComponentFactory {
  public static final AppServiceFactory INSTANCE = new AppServiceFactory();

  @Override
  public final Object create(ComponentContainer componentContext) {
    var service = componentContext.get(h_2.class);
    return new wf.b_2();
  }
}
