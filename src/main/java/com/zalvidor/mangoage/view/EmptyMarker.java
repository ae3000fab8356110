/*
 * Package-private class with no members, fields or behaviour of its own.
 */
package com.zalvidor.mangoage.view;

class EmptyMarker {
}
