// Stand-in for an ML Kit internal component (obfuscated vf.b_2 in the build; ML Kit's text recognition is not served):
// the component that factories.ModelFactory builds.
package vf;

public final class b_2 {
}
