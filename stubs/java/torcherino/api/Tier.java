// Replacement for Torcherino's Tier: the largest speed and ranges a torcherino of that tier accepts.
package torcherino.api;

public record Tier(int maxSpeed, int xzRange, int yRange) {
}
