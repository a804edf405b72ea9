// Stand-in for iText 5's com.itextpdf.text.Element: OpenPDF's alignment constants.
package com.itextpdf.text;

public interface Element {
    int ALIGN_CENTER = com.lowagie.text.Element.ALIGN_CENTER;
}
