package com.lanrerio.data.daoutils;

import au.com.bytecode.opencsv.CSVReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Reads a CSV asset into one String[] per line (no header row).
 */
public class ParsingCsv {
    public List<String[]> readCsv(InputStream in) throws IOException {
        CSVReader reader = new CSVReader(new InputStreamReader(in, "UTF-8"), ',');
        try {
            return reader.readAll();
        } finally {
            reader.close();
        }
    }
}
