// Stand-in for iText 5's com.itextpdf.text.pdf.PdfWriter: hands the document on to OpenPDF's
// com.lowagie.text.pdf.PdfWriter, which writes it to the stream.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.lowagie.text.DocumentException;

import java.io.OutputStream;

public class PdfWriter {

    public static com.lowagie.text.pdf.PdfWriter getInstance(Document document, OutputStream os) throws DocumentException {
        return com.lowagie.text.pdf.PdfWriter.getInstance(document, os);
    }
}
