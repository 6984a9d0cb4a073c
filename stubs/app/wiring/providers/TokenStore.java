// Stand-in for a type of the ad SDK whose Dagger providers sit in app/wiring (not served): keeps the SDK's tokens.
package app.wiring.providers;

public final class TokenStore {
}
