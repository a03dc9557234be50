package app.injection;

/**
 * Declares no members itself; concrete subclasses supply every method these interfaces require.
 */
public abstract class ActivityComponentBase implements fl.a_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, kl.a_2{
}
