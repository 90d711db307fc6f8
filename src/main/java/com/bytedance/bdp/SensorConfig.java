/*
 * A fluent Builder collects a source, threshold, sample count, interval and max size, each zero or
 * null until set, and build passes them to the SensorConfig constructor.
 */
package com.bytedance.bdp;

public class SensorConfig {

    public SensorConfig(ShareImageSource source, double threshold, int sampleCount, double interval, int maxSize) {

    }

    public static final class Builder {
        public double interval;
        public double threshold;
        public int sampleCount;
        public int maxSize;
        public ShareImageSource source;

        public Builder setInterval(double interval) {
            this.interval = interval;
            return this;
        }

        public Builder setThreshold(double threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder setSampleCount(int sampleCount) {
            this.sampleCount = sampleCount;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setSource(ShareImageSource source) {
            this.source = source;
            return this;
        }

        public SensorConfig build() {
            // The argument order is source, threshold, sampleCount, interval, maxSize, matching
            // the constructor's parameters; swapping the two doubles would still compile.
            return new SensorConfig(source, threshold, sampleCount, interval, maxSize);
        }
    }
}
