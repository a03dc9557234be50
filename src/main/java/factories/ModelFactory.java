package factories;

import com.google.android.gms.internal.mlkit_common.zzds;

import ld.c_2;
import ld.f_2;
import ld.y_2;

/**
 * A single shared instance; every call to create builds and returns a new vf.b_2.
 */
public final class ModelFactory implements f_2 {
  public static final ModelFactory INSTANCE = new ModelFactory();

  @Override
  public final Object create(c_2 componentContext) {
    // The context must be a y_2, or this cast throws ClassCastException.
    y_2 registry = (y_2) componentContext;
    var modelSource = registry.a(vf.a_2.class);
    var client = registry.a(zzds.class);
    return new vf.b_2();
  }
}
