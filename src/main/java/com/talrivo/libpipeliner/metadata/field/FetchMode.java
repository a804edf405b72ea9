/*
 * Lists three fetch strategies: Eager, Lazy and LazyWithCollection.
 */
package com.talrivo.libpipeliner.metadata.field;

public enum FetchMode {

    Eager,
    Lazy,
    LazyWithCollection

}
