// Stand-in for owo-lib's ClientAccess: what a clientbound handler is given (nothing is read from it here).
package io.wispforest.owo.network;

public final class ClientAccess {
}
