// Stand-in for an ML Kit internal component (obfuscated vf.h_2 in the build; ML Kit's text recognition is not served):
// the service that factories.AppServiceFactory reads from the component container.
package vf;

public final class h_2 {
}
