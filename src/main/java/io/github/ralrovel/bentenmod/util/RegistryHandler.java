/*
 * Declares an empty class with no fields or methods.
 */
package io.github.ralrovel.bentenmod.util;

public class RegistryHandler {}
