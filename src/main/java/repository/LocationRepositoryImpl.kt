/*
 * Holds a remote and a local location data source and declares no methods.
 */
package repository

import datasource.LocationRemoteDataSourceImpl
import localdata.LocationLocalDataSourceImpl

class LocationRepositoryImpl(
    private val remote: LocationRemoteDataSourceImpl,
    private val local: LocationLocalDataSourceImpl,
)
