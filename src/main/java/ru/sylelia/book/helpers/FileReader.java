/*
 * Declares an empty class with no fields or methods.
 */
package ru.sylelia.book.helpers;

public class FileReader {
}
