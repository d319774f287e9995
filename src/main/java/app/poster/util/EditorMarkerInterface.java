/*
 * Empty interface with no members; implementing it adds no methods.
 */
package app.poster.util;

public interface EditorMarkerInterface {
}
