package app.injection;

/**
 * An empty base; ViewModelComponentImpl extends it and implements the inherited a().
 */
public abstract class ViewModelComponentBase implements hl.e_2.b_2, kl.a_2 {
}
