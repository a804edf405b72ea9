// Stand-in for iText 5's com.itextpdf.text.Document: OpenPDF's com.lowagie.text.Document, which also
// takes this package's Image.
package com.itextpdf.text;

import com.lowagie.text.DocumentException;

public class Document extends com.lowagie.text.Document {

    public Document(Rectangle pageSize) {
        super(pageSize);
    }

    public boolean add(Image image) throws DocumentException {
        return add(image.image);
    }
}
