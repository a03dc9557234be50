package factories;

import ld.c_2;
import ld.f_2;
import ld.y_2;

import vf.h_2;

/**
 * A single shared instance; the class holds no state, so every caller can use INSTANCE.
 */
public final class AppServiceFactory implements f_2 {
  public static final AppServiceFactory INSTANCE = new AppServiceFactory();

  @Override
  public final Object create(c_2 componentContext) {
    // This cast assumes the context is always a y_2; any other c_2 throws ClassCastException.
    y_2 registry = (y_2) componentContext;
    var service = registry.a(h_2.class);
    return new wf.b_2();
  }
}
