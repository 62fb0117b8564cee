/*
 * Empty Manifest class for the pdfview package, declaring no permission constants.
 */
package com.joanzapata.pdfview;

public final class Manifest {
}
