/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package ru.sylelia.book.objects;

public class LoadingScreen {
}
