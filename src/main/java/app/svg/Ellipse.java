/*
 * Represents an SVG ellipse shape, with centre coordinates cx, cy and radii rx, ry stored as
 * SvgLength values, and reports its tag name as "ellipse".
 */
package app.svg;

public final class Ellipse extends ShapeElement {
    public SvgLength                                  cx;
    public SvgLength                                  cy;
    public SvgLength                                  rx;
    public SvgLength                                  ry;

    @Override
    public final String getTagName() {
        return "ellipse";
    }

}
