/*
 * One page of DocumentTemplate results from findDocumentTemplates, with a token and a flag
 * describing the next page; the constructor stores the list reference itself, not a copy.
 */
package com.talrivo.libpipeliner.services.domain.document;

import java.io.Serializable;
import java.util.List;

public class DocumentTemplateResultData implements Serializable {

    public List<DocumentTemplate> items;
    public String nextToken;
    public boolean hasNext;

    public DocumentTemplateResultData(List<DocumentTemplate> items, String nextToken, boolean hasNext) {
        this.items = items;
        this.nextToken = nextToken;
        this.hasNext = hasNext;
    }
}
