package com.amazon.weblab.mobile.repository;

import com.amazon.weblab.mobile.cache.ICachePolicy;

import java.util.HashSet;

/**
 * Factory class for creating instances of the of {@link IRepository} and setting the
 * ability to inject the storage implementation to be used
 * 
 * In Android it is recommended to select the context.getCacheDir() or context.getFilesDir() as 
 * the storage directory
 */
public class RepositoryFactory {
	/**
	 * Process-wide and never emptied, so each directory can back only one repository for the life
	 * of the process. This holds even after that repository is discarded.
	 */
	public static HashSet<String> sFolder = new HashSet<String>();
	/**
     * Factory method to create a new instance of the {@link IRepository}
     * 
     * @param type Type of repository to create
     * @param baseDirectory The base directory where the repository can store its files, it should
     * include the entire path and risks to not be part of a static variable that belongs to the context
     * In Android it recommended to use an instance of the Activity to retrieve the baseDirectory or context.getCacheDir()
     * @param weblabClientIdentifier the weblab client identifier
     * @param policy the caching policy
     *
     * @return the {@link IRepository} implementation
     * @throws java.lang.RuntimeException if the directory is already in use or the type is not supported
     */
    public static IRepository createRepository(RepositoryType type, String baseDirectory, String weblabClientIdentifier, ICachePolicy policy) {
    	// The check happens before the type switch, so an unsupported type never reserves the
    	// directory.
    	if(sFolder.contains(baseDirectory)) {
    		throw new RuntimeException(String.format("The %s it is in use by another repository", baseDirectory));
    	}
    	
        switch (type) {
        case FILE:
        	sFolder.add(baseDirectory);
            return new Repository(policy, new FileStorage(baseDirectory,weblabClientIdentifier), weblabClientIdentifier);
        default:
            throw new RuntimeException(String.format("The %s is not supported", type.toString()));
        }
    }
}
