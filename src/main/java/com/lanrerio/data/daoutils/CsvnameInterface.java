/*
 * Asset file names of the four catalogue CSV files the import reads.
 */
package com.lanrerio.data.daoutils;

public interface CsvnameInterface {
    String COVER = "cover.csv";
    String MODLE = "modle.csv";
    String STYLE = "style.csv";
    String TEMPLATE = "template.csv";
}
