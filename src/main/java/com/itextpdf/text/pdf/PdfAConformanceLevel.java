/*
 * Lists the PDF/A conformance levels as enum constants, plus one extra constant.
 */
package com.itextpdf.text.pdf;

public enum PdfAConformanceLevel {
    PDF_A_1A,
    PDF_A_1B,
    PDF_A_2A,
    PDF_A_2B,
    PDF_A_2U,
    PDF_A_3A,
    PDF_A_3B,
    PDF_A_3U,
    ZUGFeRD
}
