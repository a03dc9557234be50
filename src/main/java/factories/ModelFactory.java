/*
 * Firebase component factory shared through INSTANCE; each create call looks up vf.a_2 and zzds in
 * the container, then returns a new vf.b_2.
 */
package factories;

import vf.zzds;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ModelFactory implements ComponentFactory {
  public static final ModelFactory INSTANCE = new ModelFactory();

  @Override
  public final Object create(ComponentContainer componentContext) {
    var modelSource = componentContext.get(vf.a_2.class);
    var client = componentContext.get(zzds.class);
    return new vf.b_2();
  }
}
