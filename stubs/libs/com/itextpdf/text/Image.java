// Stand-in for iText 5's com.itextpdf.text.Image: an adapter holding an OpenPDF com.lowagie.text.Image.
package com.itextpdf.text;

import java.io.IOException;

public class Image {
    final com.lowagie.text.Image image;

    private Image(com.lowagie.text.Image image) {
        this.image = image;
    }

    public static Image getInstance(String filename) throws IOException, com.lowagie.text.BadElementException {
        return new Image(com.lowagie.text.Image.getInstance(filename));
    }

    public void setBorderWidth(float borderWidth) {
        image.setBorderWidth(borderWidth);
    }

    /** Scales the image, keeping its aspect ratio, to fit within the rectangle. */
    public void scaleToFit(Rectangle rect) {
        image.scaleToFit(rect.getWidth(), rect.getHeight());
    }

    public int getAlignment() {
        return image.getAlignment();
    }

    public void setAlignment(int alignment) {
        image.setAlignment(alignment);
    }
}
