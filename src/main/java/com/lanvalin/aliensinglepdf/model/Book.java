/*
 * Immutable record of one entry of the bundled "books" array, built by HomeActivity. An urlPDF
 * that does not start with "http" names an asset file that HomeActivity copies into its folder,
 * and any other value is a remote address.
 */
package com.lanvalin.aliensinglepdf.model;

/**
 * One book of the bundled data: its cover and PDF may be local names or http addresses.
 */
public class Book {

    private final int id;
    private final String bookname;
    private final String short_description;
    private final String imagePDF;
    /**
     * Used both as an asset file name and as the name of the copy in HomeActivity.dir.
     */
    private final String urlPDF;

    public Book(int id, String bookname, String short_description, String imagePDF, String urlPDF) {
        this.id = id;
        this.bookname = bookname;
        this.short_description = short_description;
        this.imagePDF = imagePDF;
        this.urlPDF = urlPDF;
    }

    public int getId() {
        return id;
    }

    public String getBookname() {
        return bookname;
    }

    public String getShort_description() {
        return short_description;
    }

    public String getImagePDF() {
        return imagePDF;
    }

    public String getUrlPDF() {
        return urlPDF;
    }
}
