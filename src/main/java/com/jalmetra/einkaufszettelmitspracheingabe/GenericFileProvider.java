package com.jalmetra.einkaufszettelmitspracheingabe;

/**
 * Adds no behavior of its own; all work is in the superclass.
 */
public class GenericFileProvider extends android.support.v4.b.b {

    public GenericFileProvider() {
    }
    
}
