/*
 * Holds a remote and a local data source and declares no methods.
 */
package repository

import datasource.FcmLocalDataSourceImpl
import datasource.FcmRemoteDataSourceImpl

class FcmRepositoryImpl(
    private val remote: FcmRemoteDataSourceImpl,
    private val local: FcmLocalDataSourceImpl,
)
