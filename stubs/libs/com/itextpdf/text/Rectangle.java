// Stand-in for iText 5's com.itextpdf.text.Rectangle: an adapter over OpenPDF's com.lowagie.text.Rectangle.
package com.itextpdf.text;

public class Rectangle extends com.lowagie.text.Rectangle {

    public Rectangle(com.lowagie.text.Rectangle rect) {
        super(rect);
    }
}
