/*
 * The states a render of a template view can be in; the enum carries no behaviour.
 */
package app.esport.logo.render;

/**
 * Where a DynamicTemplateView's render stands.
 */
public enum RenderState {
    INITIALIZED, ISRUNNING, COMPLETE, DETACHEDFROMWINDOW, CANCELLED
}
