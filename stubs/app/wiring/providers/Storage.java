// Stand-in for a type of the ad SDK whose Dagger providers sit in app/wiring (not served): the SDK's file storage.
package app.wiring.providers;

public final class Storage {
}
