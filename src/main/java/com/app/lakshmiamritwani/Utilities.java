package com.app.lakshmiamritwani;

public class Utilities {

    /**
     * Function to convert milliseconds time to Timer Format
     * Hours:Minutes:Seconds
     * */
    public String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        // 3,725,000 ms gives 1 h, 2 min, 5 s, shown as "1:2:05". Minutes are never zero-padded.
        // The hours part is dropped under an hour, so 65,000 ms gives "1:05".
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    /**
     * Function to get Progress percentage
     * @param currentDuration
     * @param totalDuration
     * */
    public int getProgressPercentage(long currentDuration, long totalDuration){
        Double percentage = (double) 0;

        // Both values are cut to whole seconds first, so 4,999 ms of 10,000 gives 4/10, which is
        // 40. Below 1000 ms, totalSeconds is 0, and the result becomes 0 or Integer.MAX_VALUE.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        // calculating percentage
        percentage =(((double) currentSeconds / totalSeconds) * 100);

        // return percentage
        return percentage.intValue();
    }

    /**
     * Function to change progress to timer
     * @param progress -
     * @param totalDuration
     * responsible for progress bar
     * */
    public int progressToTimer(int progress, int totalDuration) {
        // Works in whole seconds. Progress 50 of 125,400 ms gives 125 s, then 62 s, then 62,000
        // ms.
        totalDuration = totalDuration / 1000;
        int currentDuration = (int) ((((double)progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }
}
