// Stand-in for an ML Kit internal component (obfuscated vf.a_2 in the build; ML Kit's text recognition is not served):
// the model source that factories.ModelFactory reads from the component container.
package vf;

public final class a_2 {
}
