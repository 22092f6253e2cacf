// Stand-in for Fabric's Kit: an SDK that Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
