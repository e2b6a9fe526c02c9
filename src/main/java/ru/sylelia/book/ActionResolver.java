/*
 * Callback through which the book asks its host to open a book by index.
 */
package ru.sylelia.book;

public interface ActionResolver {

    public void showBook(int index);

}
