package app.injection;

/**
 * Declares no members of its own; concrete subclasses must implement every inherited interface
 * method.
 */
public abstract class ApplicationComponentBase implements main.ComponentHolder, hl.a_2, hl.f_2, kl.a_2{
}
