package com.calsarex.trickymaths.chart.interfaces.datasets;

// Placeholder until the charts issue writes the real line data set type.
public interface ILineDataSet {
}
