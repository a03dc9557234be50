// Stand-in for an ML Kit internal component (obfuscated wf.b_2 in the build; ML Kit's text recognition is not served):
// the component that factories.AppServiceFactory builds.
package wf;

public final class b_2 {
}
