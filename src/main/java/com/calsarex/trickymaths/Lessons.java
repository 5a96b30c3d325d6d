package com.calsarex.trickymaths;

// Placeholder until the lessons issue writes the lesson texts; every lesson is empty yet.
public class Lessons {

    public static String getLesson(String name) {
        return "";
    }
}
