/*
 * Forwards the smart-profiles request to the remote data source and returns its result unchanged.
 */
package repository

import datasource.OperatorRemoteDataSourceImpl
import localdata.OperatorLocalDataSourceImpl

class OperatorRepositoryImpl(
    private val remote: OperatorRemoteDataSourceImpl,
    private val local: OperatorLocalDataSourceImpl,
) {
    fun smartProfiles() = remote.smartProfiles()
}
