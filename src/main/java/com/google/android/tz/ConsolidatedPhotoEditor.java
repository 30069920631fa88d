/*
 * Payload of consolidatedPhotoEditor: three lists of the file type that photoEditorFiles returns
 * and three of the set type that photoEditorSets returns. Nothing initializes the fields, so a
 * group the response lacks reads as null, not as an empty list. First, second and third only tell
 * the groups apart; this code gives them no further meaning.
 */
package com.google.android.tz;

import com.evdenia.dtos.entity.PERFilesEntity;
import com.evdenia.dtos.entity.PERSetEntity;

import java.util.List;

/**
 * Three groups of photo editor files and three groups of photo editor sets in one response.
 */
public class ConsolidatedPhotoEditor {
    private List<PERFilesEntity> firstFiles;
    private List<PERFilesEntity> secondFiles;
    private List<PERFilesEntity> thirdFiles;
    private List<PERSetEntity> firstSets;
    private List<PERSetEntity> secondSets;
    private List<PERSetEntity> thirdSets;

    public List<PERFilesEntity> getFirstFiles() {
        return firstFiles;
    }

    public List<PERFilesEntity> getSecondFiles() {
        return secondFiles;
    }

    public List<PERFilesEntity> getThirdFiles() {
        return thirdFiles;
    }

    public List<PERSetEntity> getFirstSets() {
        return firstSets;
    }

    public List<PERSetEntity> getSecondSets() {
        return secondSets;
    }

    public List<PERSetEntity> getThirdSets() {
        return thirdSets;
    }
}
