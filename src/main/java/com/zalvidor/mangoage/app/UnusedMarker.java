/*
 * Empty package-private class with no members.
 */
package com.zalvidor.mangoage.app;

class UnusedMarker {
}
