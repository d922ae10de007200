/*
 * Persists the app's settings and progress as key–value pairs in the default SharedPreferences of
 * the given activity. Each setter opens an editor, writes one value and calls apply, which updates
 * the in-memory copy at once and writes to disk in the background; each getter reads the same key
 * back. No preferences object is cached, so every call looks the preferences up again through the
 * stored activity. Integer getters return 0, and getName returns "noName", when nothing has been
 * stored.
 */
package com.mivotix.braingym;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesStore
{
    /**
     * Public and reassignable; every method reads it at call time, so it must refer to a usable
     * Context whenever a getter or setter runs.
     */
    public Activity activity;

    public PreferencesStore(Activity activity){
        this.activity = activity;
    }

    /**
     * putInt unboxes value, so passing null throws NullPointerException before anything is
     * written; the same holds for every Integer setter here.
     */
    public void setDoNotShowMemoryGridRules(Integer value){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        // Key strings are case-sensitive and must match the getter's key exactly, or the getter
        // keeps returning its default of 0.
        editor.putInt("do_not_show_memory_grid_rules", value);
        // apply reports no failure, but a getter called right afterwards still sees the new value,
        // because the in-memory map is updated first.
        editor.apply();
    }

    /**
     * Returns 0 until a value has been stored, then the last stored int, boxed to Integer.
     */
    public Integer getDoNotShowMemoryGridRules(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("do_not_show_memory_grid_rules", 0);
    }

    /**
     * Writes under "do_not_show_colors_rules", which getDoNotShowColorsRules reads back, so the
     * two keys must be changed together.
     */
    public void setDoNotShowColorsRules(Integer value){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("do_not_show_colors_rules", value);
        editor.apply();
    }

    public Integer getDoNotShowColorsRules(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("do_not_show_colors_rules", 0);
    }

    /**
     * The key shares a prefix with the hard-variant key below but names a separate entry, so
     * setting one leaves the other unchanged.
     */
    public void setDoNotShowFollowThePathRules(Integer value){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("do_not_show_follow_the_path_rules", value);
        editor.apply();
    }

    public Integer getDoNotShowFollowThePathRules(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("do_not_show_follow_the_path_rules", 0);
    }

    public void setDoNotShowFollowThePathHardRules(Integer value){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("do_not_show_follow_the_path_hard_rules", value);
        editor.apply();
    }

    public Integer getDoNotShowFollowThePathHardRules(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("do_not_show_follow_the_path_hard_rules", 0);
    }

    /**
     * Separate from the plain colors rules entry; the two are read and reset independently.
     */
    public void setDoNotShowColorsChallengeRules(Integer value){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("do_not_show_colors_challenge_rules", value);
        editor.apply();
    }

    public Integer getDoNotShowColorsChallengeRules(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("do_not_show_colors_challenge_rules", 0);
    }

    public void setDoNotShowColorsChallengeHardRules(Integer value){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        // Unlike the lowercase keys around it, this key contains a capital "Hard". The getter uses
        // the identical spelling, and renaming either one would strand values already stored.
        editor.putInt("do_not_show_colors_challenge_Hard_rules", value);
        editor.apply();
    }

    public Integer getDoNotShowColorsChallengeHardRules(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("do_not_show_colors_challenge_Hard_rules", 0);
    }

    /**
     * Stored as an int rather than a boolean; callers choose the values, and 0 is what a fresh
     * install reads.
     */
    public void setFirstTime(Integer value){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("first_time", value);
        editor.apply();
    }

    public Integer getFirstTime(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("first_time", 0);
    }

    /**
     * Same pattern under "rate_button_enable"; the meaning of its values is left entirely to
     * callers.
     */
    public void setRateButtonEnable(Integer value){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("rate_button_enable", value);
        editor.apply();
    }

    public Integer getRateButtonEnable(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("rate_button_enable", 0);
    }

    public void setColorsChallengeHardLevel(Integer value){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        // The level keys for the challenge and path modes begin with capitals, while colors_level
        // and memory_grid_level are lowercase, so each must be matched exactly.
        editor.putInt("Colors_Challenge_Hard_level", value);
        editor.apply();
    }

    public Integer getColorsChallengeHardLevel(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("Colors_Challenge_Hard_level", 0);
    }

    public void setColorsChallengeLevel(Integer value){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Colors_Challenge_level", value);
        editor.apply();
    }

    public Integer getColorsChallengeLevel(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("Colors_Challenge_level", 0);
    }


    /**
     * Independent of setFollowThePathLevel; each mode keeps its own counter under its own key.
     */
    public void setFollowThePathHardLevel(Integer value){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Follow_The_Path_Hard_level", value);
        editor.apply();
    }

    public Integer getFollowThePathHardLevel(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("Follow_The_Path_Hard_level", 0);
    }

    public void setFollowThePathLevel(Integer value){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Follow_The_Path_level", value);
        editor.apply();
    }

    public Integer getFollowThePathLevel(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("Follow_The_Path_level", 0);
    }

    public void setColorsLevel(Integer value){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("colors_level", value);
        editor.apply();
    }

    /**
     * Reads 0 both before any write and after a reset, so callers cannot tell those two states
     * apart.
     */
    public Integer getColorsLevel(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("colors_level", 0);
    }

    public void setMemoryGridLevel(Integer value){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("memory_grid_level", value);
        editor.apply();
    }

    /**
     * Returns the last value passed to setMemoryGridLevel, or 0 if none was stored.
     */
    public Integer getMemoryGridLevel(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("memory_grid_level", 0);
    }

    public void setName(String name){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        // Concatenating with "" turns a null argument into the four-character string "null"
        // instead of storing null, so getName then returns "null", not "noName".
        editor.putString("name", "" + name);
        editor.apply();
    }

    public String getName(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // "noName" comes back only when the key was never written; SettingsActivity's reset stores
        // the same text, so both cases read alike.
        return preferences.getString("name", "noName");
    }

    public void setUnlocked(Integer value){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("unlocked", value);
        editor.apply();
    }

    /**
     * Returns 0 until setUnlocked stores a value, and again after a reset writes 0.
     */
    public Integer getUnlocked(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("unlocked", 0);
    }
}
