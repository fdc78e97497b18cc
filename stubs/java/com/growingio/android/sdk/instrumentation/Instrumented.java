// Stand-in for GrowingIO's @Instrumented marker (com.growingio.android.sdk.instrumentation); it
// only marks classes and methods that call VdsAgent.
package com.growingio.android.sdk.instrumentation;

public @interface Instrumented {
}
