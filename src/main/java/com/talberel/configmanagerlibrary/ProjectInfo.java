package com.talberel.configmanagerlibrary;

/**
 * The "projectInfo" block of ConfigFile.json, read by Gson; nothing reads its fields.
 */
public class ProjectInfo {
}
