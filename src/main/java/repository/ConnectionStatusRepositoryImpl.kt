/*
 * Passes the advertise-info request straight to the remote data source, unchanged.
 */
package repository

import datasource.ConnectionStatusRemoteDataSourceImpl

class ConnectionStatusRepositoryImpl(private val remote: ConnectionStatusRemoteDataSourceImpl) {
    fun advertiseInfo() = remote.advertiseInfo()
}
