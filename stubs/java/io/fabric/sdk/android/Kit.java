// Stand-in for io.fabric.sdk.android.Kit (Fabric SDK, not served): the base type of the kits Fabric holds.
package io.fabric.sdk.android;

public abstract class Kit<Result> {
}
