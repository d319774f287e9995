/*
 * A plain record with public fields and no logic; the delete and open listeners read templateId
 * from it by list position.
 */
package app.esport.logo.render;

/**
 * One stored design: its row id, its type ("USER" for the editor's saves, "DESIGNER" for the
 * designer's) and its source JSON.
 */
public class TemplateData {
    public int templateId;
    public String type;
    public String source;
}
