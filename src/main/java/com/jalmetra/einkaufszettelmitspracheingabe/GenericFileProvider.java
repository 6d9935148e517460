/*
 * Gives the app its own FileProvider subclass with no added behaviour.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

public class GenericFileProvider extends androidx.core.content.FileProvider {

    public GenericFileProvider() {
    }
    
}
